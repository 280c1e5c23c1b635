package org.belnora.gamecenter.milink.msg;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.u1_2;

public final class AccountMsgProto {
    private static final Descriptors.Descriptor thirdDescriptor;
    private static final u1_2.h_2
            thirdFieldAccessorTable;
    private static final Descriptors.Descriptor fourthDescriptor;
    private static final u1_2.h_2
            fourthFieldAccessorTable;
    private static final Descriptors.Descriptor fifthDescriptor;
    private static final u1_2.h_2
            fifthFieldAccessorTable;
    private static final Descriptors.Descriptor sixthDescriptor;
    private static final u1_2.h_2
            sixthFieldAccessorTable;
    private static final Descriptors.Descriptor seventhDescriptor;
    private static final u1_2.h_2
            seventhFieldAccessorTable;
    private static final Descriptors.Descriptor eighthDescriptor;
    private static final u1_2.h_2
            eighthFieldAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;
    private static final Descriptors.Descriptor firstDescriptor;
    private static final u1_2.h_2 firstFieldAccessorTable;
private static final Descriptors.Descriptor secondDescriptor;
    private static final u1_2.h_2 
             SECOND_FIELDS ;


private AccountMsgProto() {
        
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
        firstDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        firstFieldAccessorTable = new u1_2.h_2(firstDescriptor, new String[]{"AccountType", "Code", "Openid", "AccessToken", "ExpiresIn", "RefreshToken", "", "Appid"});
        secondDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        SECOND_FIELDS = new u1_2.h_2(secondDescriptor, new String[]{"", "Uuid", "ServiceToken", "SecurityKey", "PassToken", "Nickname", "Headimgurl", "", "LoginStatus", "HasInnerAvatar", "HasInnerNickname", "HasInnerSex", "IsSetGuide"});
        thirdDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        thirdFieldAccessorTable = new u1_2.h_2(thirdDescriptor, new String[]{"AccountType", "Mid", "Miservicetoken"});
        fourthDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        fourthFieldAccessorTable = new u1_2.h_2(fourthDescriptor, new String[]{"", "Uuid", "ServiceToken", "SecurityKey", "PassToken", "Nickname", "Headimgurl", "", "LoginStatus", "HasInnerAvatar", "HasInnerNickname", "HasInnerSex", "IsSetGuide", "ErrMsg"});
        fifthDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        fifthFieldAccessorTable = new u1_2.h_2(fifthDescriptor, new String[]{"OpenId", "Fuid", "DevAppId", "Imei", "Imsi", "SdkVersion", "Channel", "", "CurrentChannel", "ImeiMd5", "FirstChannel", "Oaid"});
        sixthDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
        sixthFieldAccessorTable = new u1_2.h_2(sixthDescriptor, new String[]{"", "AlreadyBind", "ErrMsg", "AlreadyBindFuid"});
        seventhDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(6);
        seventhFieldAccessorTable = new u1_2.h_2(seventhDescriptor, new String[]{"OpenId", "Fuid", "ToBindFuid", "DevAppId", "BindMidToke", "Imei", "Imsi", "SdkVersion", "Channel", "", "CurrentChannel", "ImeiMd5", "FirstChannel", "Oaid"});
        eighthDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(7);
        eighthFieldAccessorTable = new u1_2.h_2(eighthDescriptor, new String[]{"", "ErrMsg"});
    }
}
