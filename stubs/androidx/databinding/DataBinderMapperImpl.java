// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates into an app
// (no such compiler runs here): the merged mapper DataBindingUtil asks, rooted at the app module's mapper, which
// brings in its dependencies' mappers (com.github.dormedor, galbedex.lib) through collectDependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("xyz.talvenor.liddhe");
    }
}
