/*
 * Gives two names, BaseClickableSpan and ClickSpan, to the one PlainLinkSpan type.
 */
package galbedex.lib.ui.span

import app.span.PlainLinkSpan

/**
 * The base library's name for the app's link span: link colour, no underline.
 */
typealias BaseClickableSpan = PlainLinkSpan

typealias ClickSpan = PlainLinkSpan
