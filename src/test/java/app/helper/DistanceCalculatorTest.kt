package app.helper

import org.junit.Assert.assertEquals
import org.junit.Test

class DistanceCalculatorTest {
    @Test
    fun oneDegreeOfLatitudeIsAbout111Km() {
        assertEquals(111319.5, DistanceCalculator.getDistance(116.0, 39.0, 116.0, 40.0), 1.0)
    }

    @Test
    fun longitudeShrinksTowardsThePoles() {
        val atEquator = DistanceCalculator.getDistance(0.0, 0.0, 1.0, 0.0)
        val at60 = DistanceCalculator.getDistance(0.0, 60.0, 1.0, 60.0)
        assertEquals(atEquator / 2, at60, 1.0)
    }
}
