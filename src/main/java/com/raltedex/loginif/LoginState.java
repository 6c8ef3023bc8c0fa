/*
 * Callback contract whose single method asks the implementer to re-issue a request.
 */
package com.raltedex.loginif;

public interface LoginState
{
    public void reRequest();
}
