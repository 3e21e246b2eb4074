// Stand-in for the Tencent lbssearch SDK's SearchParam: a keyword search inside a city.
package com.tencent.lbssearch.object.param;

public class SearchParam {
    public static class Region {
        private final String city;

        public Region(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }
    }

    private String keyword;
    private Region boundary;

    public SearchParam keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchParam boundary(Region boundary) {
        this.boundary = boundary;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public Region getBoundary() {
        return boundary;
    }
}
