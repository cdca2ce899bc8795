/*
 * Holds a short and a full message text for one result code.
 */
package mm.sms.purchasesdk;

public final class CodeMessage {
	public String message;
	public String shortText;
	
	public CodeMessage(String shortText, String message){
		this.shortText=shortText;
		this.message=message;
	}
 
}
