/*
 * Declares the same seventeen String getter and setter pairs as RealmUserBeanRealmProxyInterface,
 * in the same order and with the same realmGet$ and realmSet$ names. If one class implements both,
 * changing a field's type in only one interface gives two methods with the same name and
 * parameters but different return types, which does not compile.
 */
package io.realm;

public abstract interface UserInfoRealmProxyInterface
{
  public abstract String realmGet$uid();
  
  public abstract void realmSet$uid(String paramString);
  
  public abstract String realmGet$token_name();
  
  public abstract void realmSet$token_name(String paramString);
  
  public abstract String realmGet$access_token();
  
  public abstract void realmSet$access_token(String paramString);
  
  /**
   * expires_in is a String, so any expiry check must parse it into a number first and decide what
   * to do when the text is empty or not numeric.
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
   * loginststate is a String rather than a boolean, so the accepted state values are set by
   * whatever code writes it, not by this interface.
   */
  public abstract String realmGet$loginststate();
  
  public abstract void realmSet$loginststate(String paramString);
  
  public abstract String realmGet$password();
  
  public abstract void realmSet$password(String paramString);
}
