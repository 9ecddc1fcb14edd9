/*
 * Plain holder extending f, with public mutable fields: five strings, a list of a_3 items, one
 * a_3, a double and a g value.
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

public class g
  extends f
{
  public String e;
  public List<com.google.android.gms.ads.formats.a_2.a_3> f;
  public String g;
  public com.google.android.gms.ads.formats.a_2.a_3 h;
  public String i;
  public double j;
  public String k;
  public String l;
  public com.google.android.gms.ads.g m;
}
