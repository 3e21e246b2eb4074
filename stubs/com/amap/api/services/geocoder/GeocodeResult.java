// Stand-in for the AMap search SDK's GeocodeResult (address -> point). The code only receives it in
// a listener it never triggers (it asks only for reverse geocoding), so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
