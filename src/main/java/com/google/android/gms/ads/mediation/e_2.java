/*
 * Listener contract of nine methods: two take a formats e_2 ad, one of them with a text string;
 * one takes an f mapper; five take no arguments; one takes an int error code.
 */
package com.google.android.gms.ads.mediation;

public abstract interface e_2
{
  public abstract void a(com.google.android.gms.ads.formats.e_2 ad);
  
  public abstract void a(com.google.android.gms.ads.formats.e_2 ad, String text);
  
  public abstract void a(f mapper);
  
  public abstract void k();
  
  public abstract void l();
  
  public abstract void m();
  
  public abstract void n();
  
  public abstract void o();

  public abstract void c(int errorCode);
}
