package androidx.databinding;

/**
 * The mapper DataBindingUtil creates in its static initializer; it hands the layouts to the app's
 * own mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.main.DataBinderMapper());
  }
}
