/*
 * Dagger members injector for the DocsPad viewer. create stores three providers, and injectMembers
 * wraps each one in a DoubleCheck lazy. Each dependency is resolved only when the activity first
 * calls get() and is then reused for that instance.
 */
package com.yahoo.iris.sdk.conversation.docspad;

import com.yahoo.iris.sdk.download.MediaDownloader;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.PermissionsUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MischiefDocsPadActivityInjector
    implements MembersInjector<MischiefDocsPadActivity> {
  private final Provider<DocsPadStarter> actionDataProvider;

  private final Provider<MediaDownloader> docsPadManagerProvider;

  private final Provider<PermissionsUtils> permissionsProvider;

  @Override
  public final void injectMembers(MischiefDocsPadActivity instance) {
    // A null target fails at once with an exception instead of failing later on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call builds new Lazy wrappers, so cached values belong to one injected activity and are
    // not shared with others.
    instance.actionDataLazy = dagger.internal.DoubleCheck.lazy(actionDataProvider);
    instance.docsPadManagerLazy = dagger.internal.DoubleCheck.lazy(docsPadManagerProvider);
    instance.permissionsLazy = dagger.internal.DoubleCheck.lazy(permissionsProvider);
  }

  /**
   * The asserts run only when Java assertions are enabled; otherwise null providers are stored
   * unchecked.
   */
  private MischiefDocsPadActivityInjector(Provider<DocsPadStarter> actionDataProvider,
      Provider<MediaDownloader> docsPadManagerProvider,
      Provider<PermissionsUtils> permissionsProvider) {
    assert actionDataProvider != null;
    this.actionDataProvider = actionDataProvider;
    assert docsPadManagerProvider != null;
    this.docsPadManagerProvider = docsPadManagerProvider;
    assert permissionsProvider != null;
    this.permissionsProvider = permissionsProvider;
  }

  /**
   * The only way to build the injector, since the constructor is private.
   */
  public static MembersInjector<MischiefDocsPadActivity> create(
      Provider<DocsPadStarter> actionDataProvider,
      Provider<MediaDownloader> docsPadManagerProvider,
      Provider<PermissionsUtils> permissionsProvider) {
    return new MischiefDocsPadActivityInjector(
        actionDataProvider, docsPadManagerProvider, permissionsProvider);
  }
}
