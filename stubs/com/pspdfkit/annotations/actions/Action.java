// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations.actions;

/** A document action, e.g. going to a page. */
public abstract class Action {
}
