package androidx.databinding;

/**
 * The mapper DataBindingUtil uses, which the build generates: the app's one mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, because DataBindingUtil creates it itself. The app's mapper is the only one
     * added.
     */
    DataBinderMapperImpl() {
        addMapper(new com.wda.learning.DataBinderMapperImpl());
    }
}
