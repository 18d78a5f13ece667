/*
 * Declares an empty class with no members.
 */
package net.zenrotor.untransfur.msc;

public class MSCDefaultCommands {
}
