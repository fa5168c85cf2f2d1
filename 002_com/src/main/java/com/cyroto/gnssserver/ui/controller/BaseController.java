/*
 * Empty abstract supertype that several UI controllers extend; it declares no members.
 */
package com.cyroto.gnssserver.ui.controller;

public abstract class BaseController {
}
