/*
 * Two-level region tree for a picker. Each ProvinceData holds a name and a nullable list of
 * CityData, and each CityData holds a name and a nullable list of area strings. Both levels
 * implement IPickerViewData, so the picker library gets each item's label through
 * getPickerViewText.
 */
package xyz.talvenor.liddhe.entity;

public final class ProvinceData implements com.contrarywind.interfaces.IPickerViewData {
    @org.jetbrains.annotations.Nullable()
    private java.lang.String name;
    @org.jetbrains.annotations.Nullable()
    private java.util.List<xyz.talvenor.liddhe.entity.ProvinceData.CityData> cities;
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getName() {
        return name;
    }
    
    public final void setName(@org.jetbrains.annotations.Nullable()
    java.lang.String name) {
        this.name = name;
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public java.lang.String getPickerViewText() {
        // Read into a local so the null check and the return see the same value. A null name gives
        // "", which keeps the NotNull result, so an unnamed province shows as a blank label.
        java.lang.String name = this.name;
        return name == null ? "" : name;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.util.List<xyz.talvenor.liddhe.entity.ProvinceData.CityData> getCities() {
        return cities;
    }
    
    public final void setCities(@org.jetbrains.annotations.Nullable()
    java.util.List<xyz.talvenor.liddhe.entity.ProvinceData.CityData> cities) {
        this.cities = cities;
    }
    
    public ProvinceData() {
        super();
    }
    
    /**
     * Static nested class, so a CityData needs no enclosing ProvinceData; its areas are plain
     * strings and form the leaf level of the tree.
     */
    public static final class CityData implements com.contrarywind.interfaces.IPickerViewData {
        @org.jetbrains.annotations.Nullable()
        private java.lang.String name;
        @org.jetbrains.annotations.Nullable()
        private java.util.List<java.lang.String> areas;
        
        @org.jetbrains.annotations.Nullable()
        public final java.lang.String getName() {
            return name;
        }
        
        public final void setName(@org.jetbrains.annotations.Nullable()
        java.lang.String name) {
            this.name = name;
        }
        
        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public java.lang.String getPickerViewText() {
            // Same rule as the province label: a null city name yields an empty label.
            java.lang.String name = this.name;
            return name == null ? "" : name;
        }
        
        @org.jetbrains.annotations.Nullable()
        public final java.util.List<java.lang.String> getAreas() {
            return areas;
        }
        
        public final void setAreas(@org.jetbrains.annotations.Nullable()
        java.util.List<java.lang.String> areas) {
            this.areas = areas;
        }
        
        public CityData() {
            super();
        }
    }
}
