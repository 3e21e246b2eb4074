// Stand-in for an internal flag class of the AMap SDK that MyApplication sets before the privacy
// calls (k7.n = false). Nothing here reads it.
package com.amap.api.col._3sl;

public class k7 {
    public static boolean n = true;
}
