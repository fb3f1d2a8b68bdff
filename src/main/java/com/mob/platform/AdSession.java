package com.mob.platform;

/**
 * One ad platform's session, as an AdProvider creates it.
 */
public interface AdSession {
}
