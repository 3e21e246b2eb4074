// Stand-in for the Tencent lbssearch SDK's Geo2AddressResultObject: the address found for a point.
package com.tencent.lbssearch.object.result;

public class Geo2AddressResultObject {
    public static class ReverseAddressResult {
        /** Null when no known place is near the point. */
        public String address;
    }

    public ReverseAddressResult result;
}
