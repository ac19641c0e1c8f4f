/*
 * Declares a getter and setter pair for each of ten fields of one record, all named with the
 * realmGet$ and realmSet$ prefixes. A class implementing it must supply every pair, and callers
 * read and write each field only through these methods.
 */
package io.realm;

public abstract interface RealmLikeBeanRealmProxyInterface
{
  public abstract String realmGet$id();
  
  public abstract void realmSet$id(String paramString);
  
  public abstract String realmGet$pageurl();
  
  public abstract void realmSet$pageurl(String paramString);
  
  public abstract String realmGet$modelid();
  
  public abstract void realmSet$modelid(String paramString);
  
  public abstract String realmGet$title();
  
  public abstract void realmSet$title(String paramString);
  
  public abstract String realmGet$intro();
  
  public abstract void realmSet$intro(String paramString);
  
  public abstract String realmGet$image();
  
  public abstract void realmSet$image(String paramString);
  
  public abstract String realmGet$thumb();
  
  public abstract void realmSet$thumb(String paramString);
  
  public abstract String realmGet$url();
  
  public abstract void realmSet$url(String paramString);
  
  /**
   * time and type are the only non-String fields here: time is a long and type an int, so neither
   * getter can return null, unlike the eight String getters.
   */
  public abstract long realmGet$time();
  
  public abstract void realmSet$time(long paramLong);
  
  public abstract int realmGet$type();
  
  public abstract void realmSet$type(int paramInt);
}
