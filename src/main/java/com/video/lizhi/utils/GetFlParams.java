/*
 * Declares a public class GetFlParams with no members.
 */
package com.video.lizhi.utils;

public class GetFlParams {
}
