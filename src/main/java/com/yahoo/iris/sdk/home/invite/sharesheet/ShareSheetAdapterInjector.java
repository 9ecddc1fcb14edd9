/*
 * A Dagger members injector that sets ShareSheetAdapter.imageCache from a provider. create is the
 * only way to build it. Each injectMembers call rejects a null target and then calls the provider.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareSheetAdapterInjector implements MembersInjector<ShareSheetAdapter> {
  private final Provider<DataBindingHelper2> imageCacheProvider;
  private ShareSheetAdapterInjector(Provider<DataBindingHelper2> imageCacheProvider) {
    
    
    assert imageCacheProvider != null;
    this.imageCacheProvider = imageCacheProvider;
  }
  @Override public final void injectMembers(ShareSheetAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    (instance).imageCache = imageCacheProvider.get();
  }
  public static MembersInjector<ShareSheetAdapter> create(Provider<DataBindingHelper2> imageCacheProvider) {
      return new ShareSheetAdapterInjector(imageCacheProvider);
  }
}
