package androidx.databinding;

/** Root mapper that DataBindingUtil instantiates; registers the app's mapper (it brings in its dependencies). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelnemex.apowergreen.DataBinderMapperImpl());
  }
}
