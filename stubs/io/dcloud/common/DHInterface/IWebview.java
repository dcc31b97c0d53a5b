// Stand-in for the app runtime that loads this plug-in (no registry serves it): only what the plug-ins call.
package io.dcloud.common.DHInterface;

/** The web view from which a feature is called. */
public interface IWebview {
}
