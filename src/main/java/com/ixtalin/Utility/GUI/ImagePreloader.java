/*
 * Static cache of ImageIcons loaded from a configured folder and extension, looked up later by
 * bare name; SetImagePath and SetImageType must be called before any preload.
 */
package com.ixtalin.Utility.GUI;

import java.util.Vector;

import javax.swing.ImageIcon;

public class ImagePreloader
{
/**
 * Parallel lists: index i of the names matches index i of the images.
 */
private static Vector m_preloaded_image_names = new Vector();
private static Vector m_preloaded_images = new Vector();
private static String m_path;
private static String m_type;

public static void SetImagePath(String path)
  {
  m_path = path;
  }

public static void SetImageType(String type)
  {
  m_type = type;
  }

public static void PreloadImage(String a_name)
  {
  // E.g. path "img", type "gif", name "stop" loads "img/stop.gif".
  ImageIcon a_image = new ImageIcon(m_path+"/"+a_name+"."+m_type );
  if (a_image!=null)
    {
    m_preloaded_image_names.addElement(a_name);
    m_preloaded_images.addElement(a_image);
    }
  }

public static void PreloadTwoStateImage(String image_name)
  {
  PreloadImage(image_name);
  PreloadImage(image_name+"_act");
  }

public static ImageIcon GetPreloadedImage(String a_name)
  {
  int sz = m_preloaded_images.size();
  // Linear scan; the first matching name wins, and null comes back if the name was never
  // preloaded.
  for (int i=0; i<sz; i++)
    {
    if (((String)m_preloaded_image_names.elementAt(i)).equals(a_name))
      return (ImageIcon)m_preloaded_images.elementAt(i);
    }
  return null;
  }
}
