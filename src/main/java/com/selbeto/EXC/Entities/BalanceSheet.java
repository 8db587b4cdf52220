/*
 * Plain holder for one balance-sheet row. String fields hold record, document, reference, date,
 * state, balance and notes. Double fields come in D/M pairs per currency prefix plus the Dain and
 * Madeen pair. getAmount derives a signed figure from Dain and Madeen. Three setters turn the
 * literal text "null" into an empty string; the rest store the value as given.
 */
package com.selbeto.EXC.Entities;

public class BalanceSheet {

	private String RECORDNUMBER;
	private String Balance;
	private String CurrencyName;
	private double Dain;
	private String DocumentName;
	private double DolarD;
	private double DolarM;
	private double DrhmD;
	private double DrhmM;
	private double Madeen;
	private String Notes;
	private String RefNumber;
	private double SoodyD;
	private double SoodyM;
	private String State;
	private String TheDate;
	private double YemenyD;
	private double YemenyM;

	/**
	 * Returns its argument unchanged.
	 */
	private String formatNumber(String number) {
		return number;
	}

	public double getAmount() {
		// Example: Dain 150.0 and Madeen 40.0 give 110.0; a row with only Madeen 40.0 set gives
		// -40.0.
		return Dain - Madeen;
	}

	public String getBalance() {
		return Balance;
	}

	public String getCurrencyName() {
		return CurrencyName;
	}

	public double getDain() {
		return Dain;
	}

	public String getDocumentName() {
		return DocumentName;
	}

	public double getDolarD() {
		return DolarD;
	}

	public double getDolarM() {
		return DolarM;
	}

	public double getDrhmD() {
		return DrhmD;
	}

	public double getDrhmM() {
		return DrhmM;
	}

	public double getMadeen() {
		return Madeen;
	}

	public String getNotes() {
		return Notes;
	}

	public String getRECORDNUMBER() {
		return RECORDNUMBER;
	}

	public String getRefNumber() {
		return RefNumber;
	}

	public double getSoodyD() {
		return SoodyD;
	}

	public double getSoodyM() {
		return SoodyM;
	}

	public String getState() {
		return State;
	}

	public String getTheDate() {
		return TheDate;
	}

	public double getYemenyD() {
		return YemenyD;
	}

	public double getYemenyM() {
		return YemenyM;
	}

	public void setBalance(String Balance) {
		this.Balance = Balance;
	}

	public void setCurrencyName(String CurrencyName) {
		this.CurrencyName = CurrencyName;
	}

	public void setDain(double Dain) {
		this.Dain = Dain;
	}

	public void setDocumentName(String DocumentName) {
		// equals is called on the argument, so passing null throws NullPointerException rather
		// than being stored.
		this.DocumentName = DocumentName.equals("null") ? "" : DocumentName;
	}

	public void setDolarD(double DolarD) {
		this.DolarD = DolarD;
	}

	public void setDolarM(double DolarM) {
		this.DolarM = DolarM;
	}

	public void setDrhmD(double DrhmD) {
		this.DrhmD = DrhmD;
	}

	public void setDrhmM(double DrhmM) {
		this.DrhmM = DrhmM;
	}

	public void setMadeen(double Madeen) {
		this.Madeen = Madeen;
	}

	public void setNotes(String Notes) {
		// Same mapping as setDocumentName: the text "null" becomes "", and a null argument throws.
		this.Notes = Notes.equals("null") ? "" : Notes;
	}

	public void setRECORDNUMBER(String RECORDNUMBER) {
		// Same "null"-to-empty mapping. The record number stays a String, so no numeric parsing
		// happens here.
		this.RECORDNUMBER = RECORDNUMBER.equals("null") ? "" : RECORDNUMBER;
	}

	public void setRefNumber(String RefNumber) {
		this.RefNumber = RefNumber;
	}

	public void setSoodyD(double SoodyD) {
		this.SoodyD = SoodyD;
	}

	public void setSoodyM(double SoodyM) {
		this.SoodyM = SoodyM;
	}

	public void setState(String State) {
		this.State = State;
	}

	public void setTheDate(String TheDate) {
		this.TheDate = TheDate;
	}

	public void setYemenyD(double YemenyD) {
		this.YemenyD = YemenyD;
	}

	public void setYemenyM(double YemenyM) {
		this.YemenyM = YemenyM;
	}

}
