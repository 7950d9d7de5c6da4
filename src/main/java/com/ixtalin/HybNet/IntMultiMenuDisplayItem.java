/*
 * Holds one menu of integer choices as four parallel arrays that share an index: value, prompt,
 * tip text and mnemonic, plus the position selected by default. Subclasses pass fixed arrays to a
 * constructor, and callers read one entry at a time by index. The arrays are kept by reference,
 * and nothing checks their lengths against each other, so callers must keep them equal.
 */
package com.ixtalin.HybNet;

public abstract class IntMultiMenuDisplayItem extends MenuDisplayItem
{
   private int[] m_MenuValue;
   private String[] m_MenuPrompt;
   private String[] m_MenuTipText;
   private char[] m_MenuMnemonic;

   private int m_DefaultValueIndex;

//-----------------------------------------------------------------------------

   public IntMultiMenuDisplayItem(int menuId, String menuTitle,
                                  int[] menuValues, String[] menuPrompts,
                                  String[] menuTipTexts, char[] menuMnemonics)
   {
      // Without an explicit default, position 0, the first choice, is the default.
      this(menuId, menuTitle, menuValues, menuPrompts,
           menuTipTexts, menuMnemonics, 0);
   }

//-----------------------------------------------------------------------------

   public IntMultiMenuDisplayItem(int menuId, String menuTitle,
                                  int[] menuValues, String[] menuPrompts,
                                  String[] menuTipTexts, char[] menuMnemonics,
                                  int defaultValueIndex)
   {
      super(menuId, menuTitle);

      m_MenuValue = menuValues;
      m_MenuPrompt = menuPrompts;
      m_MenuTipText = menuTipTexts;
      m_MenuMnemonic = menuMnemonics;

      m_DefaultValueIndex = defaultValueIndex;
   }

//-----------------------------------------------------------------------------

   public int GetMenuSize() {return(m_MenuValue.length);}

   /**
    * Each index must be 0 to GetMenuSize() - 1, a size taken from the value array alone; any index
    * outside an array's bounds throws ArrayIndexOutOfBoundsException.
    */
   public int GetMenuValue(int index) {return(m_MenuValue[index]);}
   public String GetMenuPrompt(int index) {return(m_MenuPrompt[index]);}
   public String GetMenuTipText(int index) {return(m_MenuTipText[index]);}
   public char GetMenuMnemonic(int index) {return(m_MenuMnemonic[index]);}

   public int GetDefaultValueIndex() {return(m_DefaultValueIndex);}
}
