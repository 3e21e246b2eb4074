/*
 * Class with no fields or methods beyond its no-argument constructor.
 */
package xyz.talvenor.liddhe.ui.mocklocation;

public final class MockLocationPlaceholderB {
    public MockLocationPlaceholderB() {
        super();
    }
}
