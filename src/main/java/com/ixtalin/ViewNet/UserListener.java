/*
 * Declares one callback taking an integer command and arbitrary user data.
 */
package com.ixtalin.ViewNet;

public interface UserListener {
    void UserEventPerformed(int command, Object user_data);
}
