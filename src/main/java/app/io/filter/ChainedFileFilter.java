/*
 * Marker interface with no methods, implemented by the AND and OR combining filters.
 */
package app.io.filter;

public interface ChainedFileFilter {
}
