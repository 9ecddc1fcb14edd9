/*
 * Injects the single MediaUtils member of a FileRowViewHolder.FileRowItem. create stores the
 * provider, and each injectMembers call wraps it in a new DoubleCheck lazy on the item's
 * mediaUtilsProvider field, so MediaUtils is obtained only on the item's first get().
 */
package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.sdk.utils.MediaUtils;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * A {@code MembersInjector} implementation that injects the dependencies of {@code
 * com.yahoo.iris.sdk.slideshow.FileRowViewHolder.FileRowItem}.
 *
 * <p>Constructor parameters are ordered by corresponding field declaration.
 */
public final class FileRowItemMembersInjector implements MembersInjector<FileRowViewHolder.FileRowItem> {
  /**
   * Always true, so the constructor's null assertion can never fail.
   */
  private static final boolean assertionsDisabled = true;
  /**
   * Shared by every item this injector fills, but each item still gets its own lazy wrapper.
   */
  private final Provider<MediaUtils> mediaUtilsProvider;

  @Override
  public final void injectMembers(FileRowViewHolder.FileRowItem instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy creates the MediaUtils on first get() and reuses it after that.
    instance.mediaUtilsProvider = DoubleCheck.lazy(mediaUtilsProvider);
  }

  private FileRowItemMembersInjector(Provider<MediaUtils> mediaUtilsProvider) {
    // With assertionsDisabled true the condition always holds, so a null provider is stored as
    // given.
    assert mediaUtilsProvider != null || assertionsDisabled;
    this.mediaUtilsProvider = mediaUtilsProvider;
  }

  public static MembersInjector<FileRowViewHolder.FileRowItem> create(Provider<MediaUtils> mediaUtilsProvider) {
    return new FileRowItemMembersInjector(mediaUtilsProvider);
  }
}
