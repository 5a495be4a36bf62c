/*
 * Holds one employee's salary record as Gson reads it from JSON. Each public String field receives
 * the value under the key named in its @SerializedName annotation. Where a field has no
 * annotation, Gson's default naming uses the field name itself as the key. No field is computed or
 * checked here: totals such as gross salary, total earning, total deductions and net payable are
 * kept as received, not derived from their parts. The getters and setters only read and write the
 * same public fields, and toString prints them on one line for logging.
 */
package zalravo.scale.zenutility.modelAndResponses;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-argument constructor, so every field starts as
 * null and stays null when its key is absent from the JSON. Callers reading any value must allow
 * for null. All fields are public, so code may bypass the accessors, and both routes see the same
 * value.
 */
public class model_salary {
    /**
     * Keys are matched exactly, spaces and capitals included, so a payload sending "ESI employer"
     * or "ESI_Employer" leaves this field null. The annotation values in this class must stay
     * distinct, because Gson rejects a class that declares two fields with the same JSON name.
     */
    @SerializedName("ESI Employer")
    public String eSIEmployer;
    @SerializedName("ESI Employee")
    public String eSIEmployee;
    @SerializedName("Category")
    public String category;
    @SerializedName("Department")
    public String department;
    /**
     * Kept as a String, so a quoted id keeps any leading zeros, and a numeric JSON value arrives
     * as its text.
     */
    @SerializedName("EmpId")
    public String empId;
    @SerializedName("Name")
    public String name;
    @SerializedName("Designation")
    public String designation;
    @SerializedName("Grade")
    public String grade;
    @SerializedName("Section")
    public String section;
    @SerializedName("Plant")
    public String plant;
    /**
     * The parentheses belong to the key. "Bas(Fix)" here and "Basic.(fix)" further down are
     * different keys bound to different fields. A record fills whichever one its source uses, and
     * the other stays null.
     */
    @SerializedName("Bas(Fix)")
    public String basFix;
    @SerializedName("Con(Fix)")
    public String conFix;
    @SerializedName("ALN")
    public String aLN;
    /**
     * "Medical", "Medical Allowance", "Medical Allow." and "Medical Allow.(fix)" are four separate
     * keys bound to four fields. Nothing in this class copies a value from one to another.
     */
    @SerializedName("Medical")
    public String medical;
    @SerializedName("Magazine(Fix)")
    public String magazineFix;
    @SerializedName("Education(Fix)")
    public String educationFix;
    /**
     * Stored as text exactly as sent, with no parsing here. A value such as "12,500.00" and one
     * such as "12500" both land unchanged, so any arithmetic must parse and normalise them first.
     */
    @SerializedName("Gross Salary")
    public String grossSalary;
    @SerializedName("Basic")
    public String basic;
    /**
     * This key has no trailing dot. "Conv." further down binds to convDot, so the two keys never
     * overwrite each other, and a record may carry either, both or neither.
     */
    @SerializedName("Conv")
    public String conv;
    @SerializedName("HRA")
    public String hRA;
    @SerializedName("Incentive")
    public String incentive;
    @SerializedName("OT")
    public String oT;
    /**
     * No annotation, so under Gson's default naming the key must be exactly "arrear" in lowercase.
     * A source sending "Arrear" leaves this field null.
     */
    public String arrear;
    @SerializedName("Uniform Allowance")
    public String uniformAllowance;
    @SerializedName("Medical Allowance")
    public String medicalAllowance;
    @SerializedName("Magazine Allowance")
    public String magazineAllowance;
    @SerializedName("Education Allowance")
    public String educationAllowance;
    /**
     * Received, not summed from the earning fields above. If the parts and the total disagree,
     * nothing in this class notices.
     */
    @SerializedName("Total Earning")
    public String totalEarning;
    @SerializedName("PF Employee")
    public String pFEmployee;
    @SerializedName("PF Employer")
    public String pFEmployer;
    @SerializedName("EWF")
    public String eWF;
    @SerializedName("EWF Employer")
    public String eWFEmployer;

    @SerializedName("Fine Ded")
    public String fineDed;
    @SerializedName("Misc Ded")
    public String miscDed;
    @SerializedName("Other Ded")
    public String otherDed;
    @SerializedName("Monthly Fix Deduction")
    public String monthlyFixDeduction;
    @SerializedName("Loan Ded")
    public String loanDed;
    @SerializedName("Lunch Ded")
    public String lunchDed;
    @SerializedName("Pin Ded")
    public String pinDed;
    @SerializedName("Mob Ded")
    public String mobDed;
    @SerializedName("LTA Ded")
    public String lTADed;
    @SerializedName("LV Ded")
    public String lVDed;
    @SerializedName("Loan Principal")
    public String loanPrincipal;
    @SerializedName("Loan Interest")
    public String loanInterest;
    @SerializedName("Bill Ded")
    public String billDed;
    @SerializedName("Advance")
    public String advance;
    @SerializedName("TDS Deductions")
    public String tDSDeductions;
    /**
     * Like totalEarning, carried as sent rather than added up from the deduction fields listed
     * before it.
     */
    @SerializedName("Total Deductions")
    public String totalDeductions;

    @SerializedName("Working Hours")
    public String workingHours;
    @SerializedName("Shift Hours")
    public String shiftHours;
    /**
     * The slashes are part of the key and are matched literally. The field name is the same
     * letters with the slashes removed, and the getter and setter keep that spelling.
     */
    @SerializedName("P/H/W/L/A/HP/WP/LP")
    public String pHWLAHPWPLP;
    @SerializedName("OT Hours")
    public String oTHours;
    @SerializedName("Net Payable")
    public String netPayable;
    /**
     * Unannotated and written with an underscore, so under default naming the JSON key must be
     * exactly "professional_tax". The accessors keep the underscore in their names.
     */
    public String professional_tax;

    /**
     * The dot and the lowercase "fix" are part of the key. This field is separate from basFix,
     * which holds "Bas(Fix)".
     */
    @SerializedName("Basic.(fix)")
    public String basicFix;
    @SerializedName("Conv.(fix)")
    public String convFix;
    /**
     * Bound to "Conv." with the dot. The field is named convDot to keep it apart from conv, which
     * holds "Conv".
     */
    @SerializedName("Conv.")
    public String convDot;
    @SerializedName("HRA (fix)")
    public String hRAFix;
    @SerializedName("Education Allow.")
    public String educationAllow;
    /**
     * Each allowance from here on has a "(fix)" key and a plain key, bound to separate fields. A
     * payload may fill one, both or neither, and no value is copied between them.
     */
    @SerializedName("Special Allow.(fix)")
    public String specialAllowFix;
    @SerializedName("Special Allow.")
    public String specialAllow;
    @SerializedName("Washing Allow.(fix)")
    public String washingAllowFix;
    @SerializedName("Washing Allow.")
    public String washingAllow;
    @SerializedName("Other Allow.(fix)")
    public String otherAllowFix;
    @SerializedName("Other Allow.")
    public String otherAllow ;
    @SerializedName("Development Allow.(fix)")
    public String developmentAllowFix;
    @SerializedName("Development Allow.")
    public String developmentAllow;
    @SerializedName("Medical Allow.(fix)")
    public String medicalAllowFix;
    @SerializedName("Medical Allow.")
    public String medicalAllow;
    @SerializedName("Shoes Allow.(fix)")
    public String shoesAllowFix;
    @SerializedName("Shoes Allow.")
    public String shoesAllow;
    @SerializedName("Food Allow.(fix)")
    public String foodAllowFix;
    @SerializedName("Food Allow.")
    public String foodAllow ;
    @SerializedName("Uniform Allow.(fix)")
    public String uniformAllowFix;
    @SerializedName("Uniform Allow.")
    public String uniformAllow;
    @SerializedName("Magazine Allow.(fix)")
    public String magazineAllowFix;
    @SerializedName("Magazine Allow.")
    public String magazineAllow;

    /**
     * These three keys are declared last and printed last, so the toString output ends with them.
     */
    @SerializedName("VPF Employee")
    public String vPFEmployee;
    @SerializedName("Insurance Deduction")
    public String insuranceDeduction;
    @SerializedName("Monthly Late Coming Deduction")
    public String monthlyLateComingDeduction;

    /**
     * Fields are printed in a hand-written order that differs from the declaration order. A new
     * field appears in the output only if it is also added to this chain by hand.
     */
    @Override
    public String toString() {
        // The text starts with the literal "ResponseSalary{" rather than the class name. Every
        // value is wrapped in single quotes except empId and grossSalary. A null field prints as
        // null, quoted as 'null' for the quoted ones. For example, empId "E7" and name "A" begin
        // the output as ResponseSalary{empId=E7, name='A', ... A value that itself contains a
        // quote is printed as is, so the output cannot be split reliably on quotes.
        return "ResponseSalary{" +
                "empId=" + empId +
                ", name='" + name + '\'' +
                ", department='" + department + '\'' +
                ", designation='" + designation + '\'' +
                ", grade='" + grade + '\'' +
                ", category='" + category + '\'' +
                ", section='" + section + '\'' +
                ", plant='" + plant + '\'' +
                ", basFix='" + basFix + '\'' +
                ", conFix='" + conFix + '\'' +
                ", aLN='" + aLN + '\'' +
                ", medical='" + medical + '\'' +
                ", magazineFix='" + magazineFix + '\'' +
                ", educationFix='" + educationFix + '\'' +
                ", grossSalary=" + grossSalary +
                ", basic='" + basic + '\'' +
                ", conv='" + conv + '\'' +
                ", hRA='" + hRA + '\'' +
                ", oT='" + oT + '\'' +
                ", uniformAllowance='" + uniformAllowance + '\'' +
                ", medicalAllowance='" + medicalAllowance + '\'' +
                ", magazineAllowance='" + magazineAllowance + '\'' +
                ", educationAllowance='" + educationAllowance + '\'' +
                ", totalEarning='" + totalEarning + '\'' +
                ", pFEmployee='" + pFEmployee + '\'' +
                ", pFEmployer='" + pFEmployer + '\'' +
                ", eSIEmployee='" + eSIEmployee + '\'' +
                ", eSIEmployer='" + eSIEmployer + '\'' +
                ", eWF='" + eWF + '\'' +
                ", eWFEmployer='" + eWFEmployer + '\'' +
                ", fineDed='" + fineDed + '\'' +
                ", miscDed='" + miscDed + '\'' +
                ", otherDed='" + otherDed + '\'' +
                ", monthlyFixDeduction='" + monthlyFixDeduction + '\'' +
                ", loanDed='" + loanDed + '\'' +
                ", lunchDed='" + lunchDed + '\'' +
                ", pinDed='" + pinDed + '\'' +
                ", mobDed='" + mobDed + '\'' +
                ", lTADed='" + lTADed + '\'' +
                ", lVDed='" + lVDed + '\'' +
                ", loanPrincipal='" + loanPrincipal + '\'' +
                ", loanInterest='" + loanInterest + '\'' +
                ", billDed='" + billDed + '\'' +
                ", advance='" + advance + '\'' +
                ", tDSDeductions='" + tDSDeductions + '\'' +
                ", totalDeductions='" + totalDeductions + '\'' +
                ", pHWLAHPWPLP='" + pHWLAHPWPLP + '\'' +
                ", shiftHours='" + shiftHours + '\'' +
                ", workingHours='" + workingHours + '\'' +
                ", oTHours='" + oTHours + '\'' +
                ", netPayable='" + netPayable + '\'' +
                ", arrear='" + arrear + '\'' +
                ", professional_tax='" + professional_tax + '\'' +
                ", incentive='" + incentive + '\'' +
                ", basicFix='" + basicFix + '\'' +
                ", convFix='" + convFix + '\'' +
                ", convDot='" + convDot + '\'' +
                ", hRAFix='" + hRAFix + '\'' +
                ", educationAllow='" + educationAllow + '\'' +
                ", specialAllowFix='" + specialAllowFix + '\'' +
                ", specialAllow='" + specialAllow + '\'' +
                ", washingAllowFix='" + washingAllowFix + '\'' +
                ", washingAllow='" + washingAllow + '\'' +
                ", otherAllowFix='" + otherAllowFix + '\'' +
                ", otherAllow='" + otherAllow + '\'' +
                ", developmentAllowFix='" + developmentAllowFix + '\'' +
                ", developmentAllow='" + developmentAllow + '\'' +
                ", medicalAllowFix='" + medicalAllowFix + '\'' +
                ", medicalAllow='" + medicalAllow + '\'' +
                ", shoesAllowFix='" + shoesAllowFix + '\'' +
                ", shoesAllow='" + shoesAllow + '\'' +
                ", foodAllowFix='" + foodAllowFix + '\'' +
                ", foodAllow='" + foodAllow + '\'' +
                ", uniformAllowFix='" + uniformAllowFix + '\'' +
                ", uniformAllow='" + uniformAllow + '\'' +
                ", magazineAllowFix='" + magazineAllowFix + '\'' +
                ", magazineAllow='" + magazineAllow + '\'' +
                ", vPFEmployee='" + vPFEmployee + '\'' +
                ", insuranceDeduction='" + insuranceDeduction + '\'' +
                ", monthlyLateComingDeduction='" + monthlyLateComingDeduction + '\'' +
                '}';
    }

    /**
     * The accessors add no logic. Each getter returns its field, and each setter stores its
     * argument unchanged, null included, so they behave exactly like direct field access.
     */
    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getBasFix() {
        return basFix;
    }

    public void setBasFix(String basFix) {
        this.basFix = basFix;
    }

    public String getConFix() {
        return conFix;
    }

    public void setConFix(String conFix) {
        this.conFix = conFix;
    }

    /**
     * Accessor names keep the field's lowercase first letter, as in getaLN, gethRA and getoT. Code
     * or tools that look up accessors by name must use that spelling.
     */
    public String getaLN() {
        return aLN;
    }

    public void setaLN(String aLN) {
        this.aLN = aLN;
    }

    public String getMedical() {
        return medical;
    }

    public void setMedical(String medical) {
        this.medical = medical;
    }

    public String getMagazineFix() {
        return magazineFix;
    }

    public void setMagazineFix(String magazineFix) {
        this.magazineFix = magazineFix;
    }

    public String getEducationFix() {
        return educationFix;
    }

    public void setEducationFix(String educationFix) {
        this.educationFix = educationFix;
    }

    public String getGrossSalary() {
        return grossSalary;
    }

    public void setGrossSalary(String grossSalary) {
        this.grossSalary = grossSalary;
    }

    public String getBasic() {
        return basic;
    }

    public void setBasic(String basic) {
        this.basic = basic;
    }

    public String getConv() {
        return conv;
    }

    public void setConv(String conv) {
        this.conv = conv;
    }

    public String gethRA() {
        return hRA;
    }

    public void sethRA(String hRA) {
        this.hRA = hRA;
    }

    public String getoT() {
        return oT;
    }

    public void setoT(String oT) {
        this.oT = oT;
    }

    public String getUniformAllowance() {
        return uniformAllowance;
    }

    public void setUniformAllowance(String uniformAllowance) {
        this.uniformAllowance = uniformAllowance;
    }

    public String getMedicalAllowance() {
        return medicalAllowance;
    }

    public void setMedicalAllowance(String medicalAllowance) {
        this.medicalAllowance = medicalAllowance;
    }

    public String getMagazineAllowance() {
        return magazineAllowance;
    }

    public void setMagazineAllowance(String magazineAllowance) {
        this.magazineAllowance = magazineAllowance;
    }

    public String getEducationAllowance() {
        return educationAllowance;
    }

    public void setEducationAllowance(String educationAllowance) {
        this.educationAllowance = educationAllowance;
    }

    public String getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(String totalEarning) {
        this.totalEarning = totalEarning;
    }

    public String getpFEmployee() {
        return pFEmployee;
    }

    public void setpFEmployee(String pFEmployee) {
        this.pFEmployee = pFEmployee;
    }

    public String getpFEmployer() {
        return pFEmployer;
    }

    public void setpFEmployer(String pFEmployer) {
        this.pFEmployer = pFEmployer;
    }

    public String geteSIEmployee() {
        return eSIEmployee;
    }

    public void seteSIEmployee(String eSIEmployee) {
        this.eSIEmployee = eSIEmployee;
    }

    public String geteSIEmployer() {
        return eSIEmployer;
    }

    public void seteSIEmployer(String eSIEmployer) {
        this.eSIEmployer = eSIEmployer;
    }

    public String geteWF() {
        return eWF;
    }

    public void seteWF(String eWF) {
        this.eWF = eWF;
    }

    public String geteWFEmployer() {
        return eWFEmployer;
    }

    public void seteWFEmployer(String eWFEmployer) {
        this.eWFEmployer = eWFEmployer;
    }

    public String getFineDed() {
        return fineDed;
    }

    public void setFineDed(String fineDed) {
        this.fineDed = fineDed;
    }

    public String getMiscDed() {
        return miscDed;
    }

    public void setMiscDed(String miscDed) {
        this.miscDed = miscDed;
    }

    public String getOtherDed() {
        return otherDed;
    }

    public void setOtherDed(String otherDed) {
        this.otherDed = otherDed;
    }

    public String getMonthlyFixDeduction() {
        return monthlyFixDeduction;
    }

    public void setMonthlyFixDeduction(String monthlyFixDeduction) {
        this.monthlyFixDeduction = monthlyFixDeduction;
    }

    public String getLoanDed() {
        return loanDed;
    }

    public void setLoanDed(String loanDed) {
        this.loanDed = loanDed;
    }

    public String getLunchDed() {
        return lunchDed;
    }

    public void setLunchDed(String lunchDed) {
        this.lunchDed = lunchDed;
    }

    public String getPinDed() {
        return pinDed;
    }

    public void setPinDed(String pinDed) {
        this.pinDed = pinDed;
    }

    public String getMobDed() {
        return mobDed;
    }

    public void setMobDed(String mobDed) {
        this.mobDed = mobDed;
    }

    public String getlTADed() {
        return lTADed;
    }

    public void setlTADed(String lTADed) {
        this.lTADed = lTADed;
    }

    public String getlVDed() {
        return lVDed;
    }

    public void setlVDed(String lVDed) {
        this.lVDed = lVDed;
    }

    public String getLoanPrincipal() {
        return loanPrincipal;
    }

    public void setLoanPrincipal(String loanPrincipal) {
        this.loanPrincipal = loanPrincipal;
    }

    public String getLoanInterest() {
        return loanInterest;
    }

    public void setLoanInterest(String loanInterest) {
        this.loanInterest = loanInterest;
    }

    public String getBillDed() {
        return billDed;
    }

    public void setBillDed(String billDed) {
        this.billDed = billDed;
    }

    public String getAdvance() {
        return advance;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    public String gettDSDeductions() {
        return tDSDeductions;
    }

    public void settDSDeductions(String tDSDeductions) {
        this.tDSDeductions = tDSDeductions;
    }

    public String getTotalDeductions() {
        return totalDeductions;
    }

    public void setTotalDeductions(String totalDeductions) {
        this.totalDeductions = totalDeductions;
    }

    /**
     * Returns the raw text under the slash-separated key. The value is not split or interpreted
     * here.
     */
    public String getpHWLAHPWPLP() {
        return pHWLAHPWPLP;
    }

    public void setpHWLAHPWPLP(String pHWLAHPWPLP) {
        this.pHWLAHPWPLP = pHWLAHPWPLP;
    }

    public String getShiftHours() {
        return shiftHours;
    }

    public void setShiftHours(String shiftHours) {
        this.shiftHours = shiftHours;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }

    public String getoTHours() {
        return oTHours;
    }

    public void setoTHours(String oTHours) {
        this.oTHours = oTHours;
    }

    /**
     * Returned as sent. Nothing checks it against totalEarning minus totalDeductions: 20000 earned
     * and 2500 deducted does not force a net of 17500 here.
     */
    public String getNetPayable() {
        return netPayable;
    }

    public void setNetPayable(String netPayable) {
        this.netPayable = netPayable;
    }

    /**
     * Reads the unannotated field, which stays null unless the JSON uses the lowercase key
     * "arrear".
     */
    public String getArrear() {
        return arrear;
    }

    public void setArrear(String arrear) {
        this.arrear = arrear;
    }

    /**
     * Reads the unannotated field, which is filled only from the exact key "professional_tax".
     */
    public String getProfessional_tax() {
        return professional_tax;
    }

    public void setProfessional_tax(String professional_tax) {
        this.professional_tax = professional_tax;
    }

    public String getIncentive() {
        return incentive;
    }

    public void setIncentive(String incentive) {
        this.incentive = incentive;
    }

    /**
     * Returns the "Basic.(fix)" value, not basFix, which holds "Bas(Fix)". Callers should use the
     * getter that matches the key their payload sends.
     */
    public String getBasicFix() {
        return basicFix;
    }

    public void setBasicFix(String basicFix) {
        this.basicFix = basicFix;
    }

    public String getConvFix() {
        return convFix;
    }

    public void setConvFix(String convFix) {
        this.convFix = convFix;
    }

    /**
     * Returns the value under "Conv." with the dot. getConv returns the undotted "Conv" instead.
     */
    public String getConvDot() {
        return convDot;
    }

    public void setConvDot(String convDot) {
        this.convDot = convDot;
    }

    public String gethRAFix() {
        return hRAFix;
    }

    public void sethRAFix(String hRAFix) {
        this.hRAFix = hRAFix;
    }

    public String getEducationAllow() {
        return educationAllow;
    }

    public void setEducationAllow(String educationAllow) {
        this.educationAllow = educationAllow;
    }

    public String getSpecialAllowFix() {
        return specialAllowFix;
    }

    public void setSpecialAllowFix(String specialAllowFix) {
        this.specialAllowFix = specialAllowFix;
    }

    public String getSpecialAllow() {
        return specialAllow;
    }

    public void setSpecialAllow(String specialAllow) {
        this.specialAllow = specialAllow;
    }

    public String getWashingAllowFix() {
        return washingAllowFix;
    }

    public void setWashingAllowFix(String washingAllowFix) {
        this.washingAllowFix = washingAllowFix;
    }

    public String getWashingAllow() {
        return washingAllow;
    }

    public void setWashingAllow(String washingAllow) {
        this.washingAllow = washingAllow;
    }

    public String getOtherAllowFix() {
        return otherAllowFix;
    }

    public void setOtherAllowFix(String otherAllowFix) {
        this.otherAllowFix = otherAllowFix;
    }

    public String getOtherAllow() {
        return otherAllow;
    }

    public void setOtherAllow(String otherAllow) {
        this.otherAllow = otherAllow;
    }

    public String getDevelopmentAllowFix() {
        return developmentAllowFix;
    }

    public void setDevelopmentAllowFix(String developmentAllowFix) {
        this.developmentAllowFix = developmentAllowFix;
    }

    public String getDevelopmentAllow() {
        return developmentAllow;
    }

    public void setDevelopmentAllow(String developmentAllow) {
        this.developmentAllow = developmentAllow;
    }

    public String getMedicalAllowFix() {
        return medicalAllowFix;
    }

    public void setMedicalAllowFix(String medicalAllowFix) {
        this.medicalAllowFix = medicalAllowFix;
    }

    public String getMedicalAllow() {
        return medicalAllow;
    }

    public void setMedicalAllow(String medicalAllow) {
        this.medicalAllow = medicalAllow;
    }

    public String getShoesAllowFix() {
        return shoesAllowFix;
    }

    public void setShoesAllowFix(String shoesAllowFix) {
        this.shoesAllowFix = shoesAllowFix;
    }

    public String getShoesAllow() {
        return shoesAllow;
    }

    public void setShoesAllow(String shoesAllow) {
        this.shoesAllow = shoesAllow;
    }

    public String getFoodAllowFix() {
        return foodAllowFix;
    }

    public void setFoodAllowFix(String foodAllowFix) {
        this.foodAllowFix = foodAllowFix;
    }

    public String getFoodAllow() {
        return foodAllow;
    }

    public void setFoodAllow(String foodAllow) {
        this.foodAllow = foodAllow;
    }

    public String getUniformAllowFix() {
        return uniformAllowFix;
    }

    public void setUniformAllowFix(String uniformAllowFix) {
        this.uniformAllowFix = uniformAllowFix;
    }

    public String getUniformAllow() {
        return uniformAllow;
    }

    public void setUniformAllow(String uniformAllow) {
        this.uniformAllow = uniformAllow;
    }

    public String getMagazineAllowFix() {
        return magazineAllowFix;
    }

    public void setMagazineAllowFix(String magazineAllowFix) {
        this.magazineAllowFix = magazineAllowFix;
    }

    public String getMagazineAllow() {
        return magazineAllow;
    }

    public void setMagazineAllow(String magazineAllow) {
        this.magazineAllow = magazineAllow;
    }

    public String getvPFEmployee() {
        return vPFEmployee;
    }

    public void setvPFEmployee(String vPFEmployee) {
        this.vPFEmployee = vPFEmployee;
    }

    public String getInsuranceDeduction() {
        return insuranceDeduction;
    }

    public void setInsuranceDeduction(String insuranceDeduction) {
        this.insuranceDeduction = insuranceDeduction;
    }

    /**
     * Like every accessor here, this one passes the stored text through, so a missing key yields
     * null rather than "0".
     */
    public String getMonthlyLateComingDeduction() {
        return monthlyLateComingDeduction;
    }

    public void setMonthlyLateComingDeduction(String monthlyLateComingDeduction) {
        this.monthlyLateComingDeduction = monthlyLateComingDeduction;
    }
}
