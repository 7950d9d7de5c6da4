/*
 * Base for menu items: keeps the numeric menu id and title given at construction, readable only
 * through the two getters.
 */
package com.ixtalin.HybNet;

public abstract class MenuDisplayItem
{
   private int m_MenuId;
   private String m_MenuTitle;

   public MenuDisplayItem(int menuId, String menuTitle)
   {
      m_MenuId = menuId;
      m_MenuTitle = menuTitle;
   }

   public String GetMenuTitle() {return(m_MenuTitle);}
   public int GetMenuId() {return(m_MenuId);}
}
