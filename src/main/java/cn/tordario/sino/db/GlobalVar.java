/*
 * Keeps one user name in a static field readable process-wide.
 */
package cn.tordario.sino.db;

public class GlobalVar 
{
	public static String userName;
}
