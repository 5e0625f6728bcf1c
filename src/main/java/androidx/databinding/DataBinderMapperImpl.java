package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads by this name (the data-binding compiler writes it
 * in a normal build): it joins the app's mapper, which brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.ixvovel.mycrafty.DataBinderMapperImpl());
  }
}
