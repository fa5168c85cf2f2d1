/*
 * Empty abstract base for controllers; it declares no members.
 */
package com.cyroto.mapcloud3.ui.controller;

public abstract class BaseController {

}
