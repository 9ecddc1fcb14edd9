package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector for SharedPhotosAdapter. It sets only the dataBindingHelper field.
 */
public final class SharedPhotosAdapterInjector implements MembersInjector<SharedPhotosAdapter> {
   private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

   /**
    * A null provider is caught only when assertions are enabled.
    */
   private SharedPhotosAdapterInjector(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
      assert dataBindingHelper2Provider != null;
      this.dataBindingHelper2Provider = dataBindingHelper2Provider;
   }

   @Override
   public void injectMembers(SharedPhotosAdapter instance) {
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         // The dataBindingHelper is stored as a Lazy over the provider, so it is resolved on first get and
         // not at injection time.
         instance.dataBindingHelper = dagger.internal.DoubleCheck.lazy(this.dataBindingHelper2Provider);
      }
   }

   public static MembersInjector<SharedPhotosAdapter> create(Provider<DataBindingHelper2> dataBindingHelper2Provider) {
      return new SharedPhotosAdapterInjector(dataBindingHelper2Provider);
   }
}
