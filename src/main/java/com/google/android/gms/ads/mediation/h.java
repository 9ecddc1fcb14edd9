/*
 * Public-field holder extending f, shaped like g but without the double: four strings, a list of
 * a_3 items, one a_3 and a g value.
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

public class h
  extends f
{
  public String e;
  public List<com.google.android.gms.ads.formats.a_2.a_3> f;
  public String g;
  public com.google.android.gms.ads.formats.a_2.a_3 h;
  public String i;
  public String j;
  public com.google.android.gms.ads.g k;
}
