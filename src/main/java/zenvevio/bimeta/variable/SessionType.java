/*
 * Defines session string constants in two nested groups. mSessionID wraps each name as $[NAME],
 * and mSessionName mostly holds bare names for a subset of those fields. There are no methods.
 */
package zenvevio.bimeta.variable;

public class SessionType
{
	public SessionType()
	{
	}

	/**
	 * Every value puts the $[...] wrapper around the upper-case field name. As compile-time
	 * constants they are inlined into callers, so changing one requires recompiling the code that
	 * uses it.
	 */
	public class mSessionID
	{
		
		// SessionID명
		public static final String LoginID = "$[LOGINID]";
		public static final String LoginName = "$[LOGINNAME]";
		public static final String LoginPart = "$[LOGINPART]";
		public static final String LoginTeam = "$[LOGINTEAM]";
		public static final String LoginDepartment = "$[LOGINDEPARTMENT]";
		public static final String LoginTitle = "$[LOGINTITLE]";
		public static final String LoginDuty = "$[LOGINDUTY]";
		public static final String LoginPosition = "$[LOGINPOSITION]";
		public static final String LoginAuthPart = "$[LOGINAUTHPART]";
		public static final String LoginAuthTitle = "$[LOGINAUTHTITLE]";
		public static final String LoginAuthUnion = "$[LOGINAUTHUNION]";
		public static final String AddAuthDuty = "$[ADDAUTHDUTY]";
		public static final String AddAuthPart = "$[ADDAUTHPART]";
		public static final String AddAuthTitle = "$[ADDAUTHTITLE]";
		public static final String AddAuthUnion = "$[ADDAUTHUNION]";
		public static final String SysDate = "$[SYSDATE]";
		public static final String SysDateTime = "$[SYSDATETIME]";
		public static final String TemplateCode = "$[TEMPLATECODE]";
		public static final String TEmplateName = "$[TEMPLATENAME]";
		/**
		 * Role1 to Role6 use the same upper-case words as the MetaType.mMetaAuthority role
		 * constants, inside the wrapper.
		 */
		public static final String Role1 = "$[ROLE1]";
		public static final String Role2 = "$[ROLE2]";
		public static final String Role3 = "$[ROLE3]";
		public static final String Role4 = "$[ROLE4]";
		public static final String Role5 = "$[ROLE5]";
		public static final String Role6 = "$[ROLE6]";

	}
	public class mSessionName
	{
		
		// SessionID명
		public static final String LoginID = "LOGINID";
		public static final String LoginName = "LOGINNAME";
		public static final String LoginPart = "LOGINPART";
		public static final String LoginTitle = "LOGINTITLE";
		public static final String LoginDuty = "LOGINDUTY";
		public static final String LoginPosition = "LOGINPOSITION";
		/**
		 * Unlike the other entries here, these two keep the wrapper and so equal
		 * mSessionID.TemplateCode and TEmplateName.
		 */
		public static final String TemplateCode = "$[TEMPLATECODE]";
		public static final String TEmplateName = "$[TEMPLATENAME]";

	}

}
