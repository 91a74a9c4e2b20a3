/*
 * Fills the inherited binders list with ten data binding mappers in this fixed order at
 * construction. The constructor is package-private, so only app.ui creates instances.
 */
package app.ui;


public final class MapperRegistry extends DataBinderMapperList
{
  MapperRegistry()
  {
    this.binders.add(new BaseDataBinderMapper());
    this.binders.add(new DataBinderMapperImpl());
    this.binders.add(new ViewDataBinderMapper());
    this.binders.add(new LayoutDataBinderMapper());
    this.binders.add(new ToolbarDataBinderMapper());
    this.binders.add(new PhotoDataBinderMapper());
    this.binders.add(new UiDataBinderMapper());
    this.binders.add(new PaywallBinderMapper());
    this.binders.add(new DataBinderMapperImpl2());
    this.binders.add(new EmptyDataBinderMapper());
  }
}
