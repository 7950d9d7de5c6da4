/*
 * Callback receiving the field and its full current text on every reported change.
 */
package com.ixtalin.Utility.GUI;

public interface ImmediateTextFieldListener
{

public void ImmediateTextEntered(ImmediateTextField source, String text);

}
