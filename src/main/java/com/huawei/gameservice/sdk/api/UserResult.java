/*
 * Result subtype that carries the signed-in player's data in public fields; isAuth and isChange
 * start at 0, and the other fields start at null.
 */
package com.huawei.gameservice.sdk.api;

public class UserResult
  extends Result
{
  public String playerId;
  public String displayName;
  public Integer isAuth = Integer.valueOf(0);
  public String gameAuthSign;
  public Integer isChange = Integer.valueOf(0);
  public String ts;
  public Integer playerLevel;
  
  public UserResult(int rtnCode)
  {
    super(rtnCode);
  }
  
  public UserResult(int rtnCode, String description)
  {
    super(rtnCode, description);
  }
  
  /**
   * Includes the inherited rtnCode and description alongside the player fields.
   */
  @Override
  public String toString()
  {
    return "UserResult [playerId=" + this.playerId + ", displayName=" + this.displayName + ", isAuth=" + this.isAuth + ", gameAuthSign=" + this.gameAuthSign + ", isChange=" + this.isChange + ", ts=" + this.ts + ", rtnCode=" + this.rtnCode + ", description=" + this.description + ", playerLevel=" + this.playerLevel + "]";
  }
}
