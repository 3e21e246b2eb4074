// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates into an app
// (no such compiler runs here): the merged mapper DataBindingUtil asks. The app module's mapper brings in its
// dependencies' mappers through collectDependencies; the two library modules are also named here, so that their
// layouts bind in a build that does not hold the app module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("xyz.talvenor.liddhe");
        addMapper("com.github.dormedor");
        addMapper("galbedex.lib");
    }
}
