// A holder of a value made on first read (DeferredProvider).
package app.util.deferred

/** Marks the classes that hand out a deferred value (their `deferred` state). */
interface Source
