/*
 * Represents one top-up record as a Serializable bean with get/set pairs and no logic. Only
 * OfferName and TheDate carry Gson @SerializedName keys, both Arabic labels, while the other
 * fields map under their own names. With no serialVersionUID, changing the fields changes the
 * computed one and breaks reading older serialized copies.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Topup implements Serializable
{
    private String Branch;
    /**
     * Gson reads and writes this field only under the quoted key, so a JSON key named OfferName is
     * ignored for it.
     */
    @SerializedName("الباقة")
    private String OfferName;
    private double Amount;
    /**
     * As a java.util.Date the value is parsed with the Gson instance's date settings, and a string
     * it cannot parse makes deserialization throw.
     */
    @SerializedName("التاريخ")
    private Date TheDate;
    private String RegionName;
    private String ServiceName;
    private String ClassName;
    private String SubscriberName;
    private String SubscriberNumber;
    private long RowVersion;
    /**
     * TheNumber is numeric while SubscriberNumber is text; they are set separately and nothing
     * links them.
     */
    private long TheNumber;
    private String DebitAccount;
    private int OfferId;
    /**
     * TopUpAmount is a string kept apart from the double Amount; no code here converts one to the
     * other.
     */
    private String TopUpAmount;
    private String User;
    public double getAmount()
    {
        return Amount;
    }

    public String getBranch()
    {
        return Branch;
    }

    public String getClassName()
    {
        return ClassName;
    }

    public String getDebitAccount()
    {
        return DebitAccount;
    }

    public int getOfferId()
    {
        return OfferId;
    }

    public String getOfferName()
    {
        return OfferName;
    }

    public String getRegionName()
    {
        return RegionName;
    }

    public long getRowVersion()
    {
        return RowVersion;
    }

    public String getServiceName()
    {
        return ServiceName;
    }

    public String getSubscriberName()
    {
        return SubscriberName;
    }

    public String getSubscriberNumber()
    {
        return SubscriberNumber;
    }

    public Date getTheDate()
    {
        return TheDate;
    }

    public long getTheNumber()
    {
        return TheNumber;
    }

    public String getTopUpAmount()
    {
        return TopUpAmount;
    }

    public String getUser()
    {
        return User;
    }

    public void setAmount(double amount)
    {
        Amount = amount;
    }

    public void setBranch(String branch)
    {
        Branch = branch;
    }

    public void setClassName(String className)
    {
        ClassName = className;
    }

    public void setDebitAccount(String debitAccount)
    {
        DebitAccount = debitAccount;
    }

    public void setOfferId(int offerId)
    {
        OfferId = offerId;
    }

    public void setOfferName(String offerName)
    {
        OfferName = offerName;
    }

    public void setRegionName(String regionName)
    {
        RegionName = regionName;
    }

    public void setRowVersion(long rowVersion)
    {
        RowVersion = rowVersion;
    }

    public void setServiceName(String serviceName)
    {
        ServiceName = serviceName;
    }

    public void setSubscriberName(String subscriberName)
    {
        SubscriberName = subscriberName;
    }

    public void setSubscriberNumber(String subscriberNumber)
    {
        SubscriberNumber = subscriberNumber;
    }

    public void setTheDate(Date theDate)
    {
        TheDate = theDate;
    }

    public void setTheNumber(long theNumber)
    {
        TheNumber = theNumber;
    }

    public void setTopUpAmount(String topUpAmount)
    {
        TopUpAmount = topUpAmount;
    }

    public void setUser(String user)
    {
        User = user;
    }
}
