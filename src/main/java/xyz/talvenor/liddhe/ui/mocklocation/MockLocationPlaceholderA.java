/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package xyz.talvenor.liddhe.ui.mocklocation;

public final class MockLocationPlaceholderA {
    public MockLocationPlaceholderA() {
        super();
    }
}
