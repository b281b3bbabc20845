/*
 * Marker interface with two type parameters and no members.
 */
package app.api

interface DataListener<T1, T2>
