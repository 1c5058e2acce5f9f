/*
 * Holds one scheduler configuration as private fields, each with a getter and a setter that store
 * values without checks. String fields start as "" and number and flag fields start at fixed
 * defaults, so a bean filled from a record that lacks some tags still returns non-null values.
 * Beyond plain accessors, isSMTP/isSMTPS and isPOP3/isPOP3S/isIMAP/isIMAPS turn the two string
 * protocol codes into booleans. CL_Schedulers.getRecordByFile fills the bean from XML and sets the
 * source path last.
 */
package Bean;

import Constants.CL_Constants;

public class CL_BeanScheduler implements CL_Constants {

    /**
     * Stays 0 when the record has no SCH_ID tag.
     */
    private int 	m_iID 					= 0;
    /**
     * Dates, hours, period settings and the selected days are kept as raw text exactly as read; no
     * format is parsed or checked in this class.
     */
    private String 	m_sDate 				= "";
    private String 	m_sTitle 				= "";
    private String 	m_sIA 					= "";
    private String 	m_sStartDate 			= "";
    private String 	m_sStartHour 			= "";
    private String 	m_sEndDate 				= "";
    private String 	m_sEndHour 				= "";
    private String 	m_sDateLastExecution 	= "";
    private String 	m_sHourLastExecution 	= "";
    private String 	m_sPeriodValue 			= "";
    private String 	m_sPeriodType 			= "";
    private String 	m_sSelectedDays 		= "";
    private String 	m_sQuestion 			= "";
    private String 	m_sData 				= "";
    private String 	m_sLines 				= "";
    private String 	m_sDescription 			= "";

    private String 	m_sEmail 				= "";

    /**
     * Receiving-protocol code stored as text: "0" is POP3, "1" POP3S, "2" IMAP and "3" IMAPS, as
     * decoded by the methods below. The "0" default makes a new bean report POP3.
     */
    private String 	m_sIMAPPOP 				= "0";
    private String 	m_sServerPOP 			= "";
    private String 	m_sComptePOP 			= "";
    private String 	m_sPasswordPOP 			= "";
    /**
     * Ports are text defaulting to "0"; callers that need a number must convert them.
     */
    private String 	m_sPortPOP 				= "0";
    private boolean m_isSSLPOP 				= false;

    /**
     * Loaded from the SCH_ISDELETEMAIL tag.
     */
    private boolean m_isMailDelete 			= false;

    /**
     * Sending-protocol code: "0", "1" and "2" all count as SMTP and "3" as SMTPS, so the "0"
     * default reports SMTP.
     */
    private String 	m_sIMAPSMTP 			= "0";
    private String 	m_sServerSMTP 			= "";
    private String 	m_sCompteSMTP 			= "";
    private String 	m_sPasswordSMTP 		= "";
    private String 	m_sPortSMTP 			= "0";
    private boolean m_isSSLSMTP 			= false;

    /**
     * getRecordByFile does not read these counters from record files; they start at 0 and change
     * only through their setters.
     */
    private int 	m_iNumberOfEmails 		= 0;
    private int 	m_iTotalNumberOfEmails 	= 0;
    private boolean m_isTXT 				= false;
    private boolean m_isHTML 				= false;
    private boolean m_isAddAtEnd 			= false;

    private boolean m_isDMTA 				= false;

    /**
     * Used when SCH_IMAGESIZE is absent; no range is enforced.
     */
    private int 	m_iImageSize 			= 100;

    /**
     * Used when SCH_NUMBEROFEXECUTION is absent.
     */
    private int 	m_iNumberOfExecution 	= 1;

    /**
     * Exposed through getPathFile/setPathFile and filled from the SCH_PATHFILE tag.
     */
    private String 	m_sPathSaveFile 		= "";

    /**
     * Path of the XML file the bean came from, set by getRecordByFile after parsing; it stays ""
     * for a bean built in code.
     */
    private String 	m_sXMLFILE 				= "";

    public int getID() {
        return m_iID;
    }

    public String getDate() {
        return m_sDate;
    }

    public String getTitle() {
        return m_sTitle;
    }

    public String getIA() {
        return m_sIA;
    }

    public String getStartDate() {
        return m_sStartDate;
    }

    public String getEndDate() {
        return m_sEndDate;
    }

    public String getDateLastExecution() {
        return m_sDateLastExecution;
    }

    public String getStartHour() {
        return m_sStartHour;
    }

    public String getEndHour() {
        return m_sEndHour;
    }

    public String getHourLastExecution() {
        return m_sHourLastExecution;
    }

    public String getPeriodValue() {
        return m_sPeriodValue;
    }

    public String getPeriodType() {
        return m_sPeriodType;
    }

    public String getSelectedDays() {
        return m_sSelectedDays;
    }

    public String getQuestion() {
        return m_sQuestion;
    }

    public String getData() {
        return m_sData;
    }

    public String getLines() {
        return m_sLines;
    }

    public String getDescription() {
        return m_sDescription;
    }

    public String getEmail() {
        return m_sEmail;
    }

    public String getIMAPPOP() {
        return m_sIMAPPOP;
    }

    public String getServerPOP() {
        return m_sServerPOP;
    }

    public String getComptePOP() {
        return m_sComptePOP;
    }

    public String getPasswordPOP() {
        return m_sPasswordPOP;
    }

    public String getPortPOP() {
        return m_sPortPOP;
    }

    public boolean isSSLPOP() {
        return m_isSSLPOP;
    }

    public boolean isMailDelete() {
        return m_isMailDelete;
    }

    public String getIMAPSMTP() {
        return m_sIMAPSMTP;
    }

    public String getServerSMTP() {
        return m_sServerSMTP;
    }

    public String getCompteSMTP() {
        return m_sCompteSMTP;
    }

    public String getPasswordSMTP() {
        return m_sPasswordSMTP;
    }

    public String getPortSMTP() {
        return m_sPortSMTP;
    }

    public int getImageSize() {
        return m_iImageSize;
    }

    public int getNumberOfEmails() {
        return m_iNumberOfEmails;
    }

    public int getTotalNumberOfEmails() {
        return m_iTotalNumberOfEmails;
    }

    public int getNumberOfExecution() {
        return m_iNumberOfExecution;
    }

    public boolean isTXT() {
        return m_isTXT;
    }

    public boolean isHTML() {
        return m_isHTML;
    }

    public boolean isSSLSMTP() {
        return m_isSSLSMTP;
    }

    public boolean isAddAtEnd() {
        return m_isAddAtEnd;
    }

    public boolean isDMTA() {
        return m_isDMTA;
    }

    /**
     * To know the type of sending protocol for the mail server : SMTP
     *
     * @return the detection result : SMTP
     */
    public boolean isSMTP() {

        // Three codes map to SMTP. A value outside "0" to "3", such as "5", makes both isSMTP and
        // isSMTPS false, and a null code stored through setIMAPSMTP makes equals throw here.
        if (m_sIMAPSMTP.equals("0") || m_sIMAPSMTP.equals("1") || m_sIMAPSMTP.equals("2")) {
            return true;
        }

        return false;
    }

    /**
     * To know the type of sending protocol for the mail server : SMTPS
     *
     * @return the detection result : SMTPS
     */
    public boolean isSMTPS() {
        // Codes are compared as exact text, so "03" or " 3" do not match.
        return m_sIMAPSMTP.equals("3");
    }

    /**
     * To know the type of reception protocol for the mail server : POP3
     *
     * @return the detection result : POP3
     */
    public boolean isPOP3() {
        // The four receive checks cover disjoint codes, so at most one is true, and all four are
        // false for a code outside "0" to "3". A null code stored through setIMAPPOP makes equals
        // throw.
        return m_sIMAPPOP.equals("0");
    }

    /**
     * To know the type of reception protocol for the mail server : POP3S
     *
     * @return the detection result : POP3S
     */
    public boolean isPOP3S() {
        return m_sIMAPPOP.equals("1");
    }

    /**
     * To know the type of reception protocol for the mail server : IMAP
     *
     * @return the detection result : IMAP
     */
    public boolean isIMAP() {
        // Matches only "2"; an IMAPS code of "3" does not count as IMAP.
        return m_sIMAPPOP.equals("2");
    }

    /**
     * To know the type of reception protocol for the mail server : IMAPS
     *
     * @return the detection result : IMAPS
     */
    public boolean isIMAPS() {
        return m_sIMAPPOP.equals("3");
    }

    public String getPathFile() {
        return m_sPathSaveFile;
    }

    public String getXMLFILE() {
        return m_sXMLFILE;
    }

    /**
     * Takes an already-parsed int, since the loader converts SCH_ID with Integer.parseInt before
     * calling.
     */
    public void setID(final int _iID) {
        this.m_iID = _iID;
    }

    public void setDate(final String _v) {
        this.m_sDate = _v;
    }

    public void setTitle(final String _v) {
        this.m_sTitle = _v;
    }

    public void setIA(final String _v) {
        this.m_sIA = _v;
    }

    public void setStartDate(final String _v) {
        this.m_sStartDate = _v;
    }

    public void setEndDate(final String _v) {
        this.m_sEndDate = _v;
    }

    public void setDateLastExecution(final String _v) {
        this.m_sDateLastExecution = _v;
    }

    public void setStartHour(final String _v) {
        this.m_sStartHour = _v;
    }

    public void setEndHour(final String _v) {
        this.m_sEndHour = _v;
    }

    public void setHourLastExecution(final String _v) {
        this.m_sHourLastExecution = _v;
    }

    public void setPeriodValue(final String _v) {
        this.m_sPeriodValue = _v;
    }

    public void setPeriodType(final String _v) {
        this.m_sPeriodType = _v;
    }

    public void setSelectedDays(final String _v) {
        this.m_sSelectedDays = _v;
    }

    public void setQuestion(final String _v) {
        this.m_sQuestion = _v;
    }

    public void setData(final String _v) {
        this.m_sData = _v;
    }

    public void setLines(final String _v) {
        this.m_sLines = _v;
    }

    public void setDescription(final String _v) {
        this.m_sDescription = _v;
    }

    public void setEmail(final String _v) {
        this.m_sEmail = _v;
    }

    /**
     * Any string is stored; the receive-protocol checks return false for codes they do not know.
     */
    public void setIMAPPOP(final String _v) {
        this.m_sIMAPPOP = _v;
    }

    public void setServerPOP(final String _v) {
        this.m_sServerPOP = _v;
    }

    public void setComptePOP(final String _v) {
        this.m_sComptePOP = _v;
    }

    public void setPasswordPOP(final String _v) {
        this.m_sPasswordPOP = _v;
    }

    public void setPortPOP(final String _v) {
        this.m_sPortPOP = _v;
    }

    public void setIsSSLPOP(final boolean _v) {
        this.m_isSSLPOP = _v;
    }

    public void setIsMailDelete(final boolean _v) {
        this.m_isMailDelete = _v;
    }

    /**
     * Any string is stored here as well; a value outside "0" to "3" makes neither isSMTP nor
     * isSMTPS true.
     */
    public void setIMAPSMTP(final String _v) {
        this.m_sIMAPSMTP = _v;
    }

    public void setServerSMTP(final String _v) {
        this.m_sServerSMTP = _v;
    }

    public void setCompteSMTP(final String _v) {
        this.m_sCompteSMTP = _v;
    }

    public void setPasswordSMTP(final String _v) {
        this.m_sPasswordSMTP = _v;
    }

    public void setPortSMTP(final String _v) {
        this.m_sPortSMTP = _v;
    }

    public void setIsSSLSMTP(final boolean _v) {
        this.m_isSSLSMTP = _v;
    }

    /**
     * Accepts any int, including zero or negative values.
     */
    public void setImageSize(final int _v) {
        this.m_iImageSize = _v;
    }

    public void setNumberOfExecution(final int _v) {
        this.m_iNumberOfExecution = _v;
    }

    public void setNumberOfEmails(final int _v) {
        this.m_iNumberOfEmails = _v;
    }

    public void setTotalNumberOfEmails(final int _v) {
        this.m_iTotalNumberOfEmails = _v;
    }

    public void setIsTXT(final boolean _v) {
        this.m_isTXT = _v;
    }

    public void setIsHTML(final boolean _v) {
        this.m_isHTML = _v;
    }

    public void setIsAddAtEnd(final boolean _v) {
        this.m_isAddAtEnd = _v;
    }

    public void setIsDMTA(final boolean _v) {
        this.m_isDMTA = _v;
    }

    public void setPathFile(final String _v) {
        this.m_sPathSaveFile = _v;
    }

    /**
     * getRecordByFile passes File.getPath(), which is relative when PATH_IAXML is relative.
     */
    public void setXMLFILE(final String _v) {
        this.m_sXMLFILE = _v;
    }

}
