/*
 * Declares seventeen getter and setter pairs, each reading or writing one String field of a user
 * record through realmGet$ and realmSet$ names. The names and signatures match
 * UserInfoRealmProxyInterface one for one, so a single class could implement both interfaces with
 * one set of methods.
 */
package io.realm;

public abstract interface RealmUserBeanRealmProxyInterface
{
  public abstract String realmGet$uid();
  
  public abstract void realmSet$uid(String paramString);
  
  public abstract String realmGet$token_name();
  
  public abstract void realmSet$token_name(String paramString);
  
  public abstract String realmGet$access_token();
  
  public abstract void realmSet$access_token(String paramString);
  
  /**
   * expires_in is held as a String rather than a number, so code that compares it with a time or
   * adds it to one must parse it first and handle text that does not parse.
   */
  public abstract String realmGet$expires_in();
  
  public abstract void realmSet$expires_in(String paramString);
  
  public abstract String realmGet$refresh_token();
  
  public abstract void realmSet$refresh_token(String paramString);
  
  public abstract String realmGet$username();
  
  public abstract void realmSet$username(String paramString);
  
  public abstract String realmGet$gender();
  
  public abstract void realmSet$gender(String paramString);
  
  public abstract String realmGet$userimage();
  
  public abstract void realmSet$userimage(String paramString);
  
  public abstract String realmGet$description();
  
  public abstract void realmSet$description(String paramString);
  
  public abstract String realmGet$email();
  
  public abstract void realmSet$email(String paramString);
  
  public abstract String realmGet$phone();
  
  public abstract void realmSet$phone(String paramString);
  
  public abstract String realmGet$location();
  
  public abstract void realmSet$location(String paramString);
  
  public abstract String realmGet$province();
  
  public abstract void realmSet$province(String paramString);
  
  public abstract String realmGet$city();
  
  public abstract void realmSet$city(String paramString);
  
  public abstract String realmGet$wecode();
  
  public abstract void realmSet$wecode(String paramString);
  
  /**
   * loginststate is also a String, not a boolean, so callers judge login state by comparing text
   * values that this interface does not fix.
   */
  public abstract String realmGet$loginststate();
  
  public abstract void realmSet$loginststate(String paramString);
  
  public abstract String realmGet$password();
  
  public abstract void realmSet$password(String paramString);
}
