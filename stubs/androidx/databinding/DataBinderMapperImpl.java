// Stand-in for the class the data-binding compiler generates in androidx.databinding: registers the app's
// mapper (which brings in the mappers it depends on).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenlelia.powerinsight.DataBinderMapperImpl());
    }
}
