// Stand-in for the mapper that the data binding compiler generates in a Gradle build (no such compiler runs here):
// DataBindingUtil loads this class by name and asks it for each layout's binding; it hands on to the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alsatra.wellsitenavigatorusa.DataBinderMapperImpl());
    }
}
