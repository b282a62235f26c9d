// Stand-in for umeng's update SDK, which no registry serves (see README): only what the app calls.
package com.umeng.update;

/**
 * Details of an available update; the stand-in never finds one, so it carries nothing.
 */
public class UpdateResponse {
}
